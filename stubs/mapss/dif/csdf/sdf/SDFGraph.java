// Stand-in for the external scheduling library: an SDF graph of named nodes and edges.
package mapss.dif.csdf.sdf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mocgraph.Edge;
import mocgraph.Node;

public class SDFGraph {
	private List<Node> nodes;
	private List<Edge> edges;
	private Map<Object, String> names = new HashMap<>();

	public SDFGraph(int nodeCount, int edgeCount) {
		nodes = new ArrayList<>(nodeCount);
		edges = new ArrayList<>(edgeCount);
	}

	public void addNode(Node node) {
		nodes.add(node);
	}

	public void addEdge(Edge edge) {
		edges.add(edge);
	}

	public List<Node> nodes() {
		return nodes;
	}

	public List<Edge> edges() {
		return edges;
	}

	public void setName(Object element, String name) {
		names.put(element, name);
	}

	public String getName(Object element) {
		return names.get(element);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("nodes:");
		nodes.forEach(node -> text.append(" ").append(getName(node)));
		edges.forEach(edge -> {
			SDFEdgeWeight weight = (SDFEdgeWeight) edge.getWeight();
			text.append("\nedge ").append(getName(edge)).append(": ").append(getName(edge.source()))
					.append(" -> ").append(getName(edge.sink())).append(", production ").append(weight.getProduction())
					.append(", consumption ").append(weight.getConsumption()).append(", delay ").append(weight.getDelay());
		});
		return text.toString();
	}
}
