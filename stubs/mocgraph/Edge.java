// Stand-in for the external scheduling library: a directed edge with its weight.
package mocgraph;

public class Edge {
	private Node source;
	private Node sink;
	private Object weight;

	public Edge(Node source, Node sink) {
		this.source = source;
		this.sink = sink;
	}

	public Node source() {
		return source;
	}

	public Node sink() {
		return sink;
	}

	public Object getWeight() {
		return weight;
	}

	public void setWeight(Object weight) {
		this.weight = weight;
	}
}
