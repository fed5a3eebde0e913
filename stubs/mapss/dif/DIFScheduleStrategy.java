// Stand-in for the external scheduling library: what the scheduling strategies share.
package mapss.dif;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mapss.dif.csdf.sdf.SDFEdgeWeight;
import mapss.dif.csdf.sdf.SDFGraph;
import mapss.dif.csdf.sdf.mem.BufferUtilities;
import mocgraph.Edge;
import mocgraph.Node;
import mocgraph.sched.Firing;
import mocgraph.sched.Schedule;

public abstract class DIFScheduleStrategy {
	protected SDFGraph graph;
	// firings left in the period, tokens on each edge, and the firings so far
	private Map<Node, Integer> left = new LinkedHashMap<>();
	private Map<Edge, Integer> tokens = new HashMap<>();
	private List<Node> firings = new ArrayList<>();

	protected DIFScheduleStrategy(SDFGraph graph) {
		this.graph = graph;
		graph.edges().forEach(edge -> tokens.put(edge, ((SDFEdgeWeight) edge.getWeight()).getDelay()));
		// repetitions as fractions from the balance equations:
		// production x source's repetitions = consumption x sink's repetitions
		Map<Node, long[]> repetitions = new HashMap<>();
		for (Node start : graph.nodes()) {
			if (repetitions.putIfAbsent(start, new long[] { 1, 1 }) != null) {
				continue;
			}
			Deque<Node> todo = new ArrayDeque<>(List.of(start));
			while (!todo.isEmpty()) {
				Node node = todo.pop();
				long[] r = repetitions.get(node);
				for (Edge edge : graph.edges()) {
					SDFEdgeWeight weight = (SDFEdgeWeight) edge.getWeight();
					Node other = edge.source() == node ? edge.sink() : edge.sink() == node ? edge.source() : null;
					if (other != null && !repetitions.containsKey(other)) {
						boolean down = other == edge.sink();
						long num = r[0] * (down ? weight.getProduction() : weight.getConsumption());
						long den = r[1] * (down ? weight.getConsumption() : weight.getProduction());
						long common = gcd(num, den);
						repetitions.put(other, new long[] { num / common, den / common });
						todo.push(other);
					}
				}
			}
		}
		long lcm = repetitions.values().stream().mapToLong(r -> r[1]).reduce(1, (a, b) -> a / gcd(a, b) * b);
		graph.nodes().forEach(node -> left.put(node, (int) (repetitions.get(node)[0] * lcm / repetitions.get(node)[1])));
	}

	public abstract Schedule schedule();

	protected static long gcd(long a, long b) {
		return b == 0 ? a : gcd(b, a % b);
	}

	// The tokens after one more firing of node, or null when its repetitions are done or its inputs
	// hold too few tokens.
	protected Map<Edge, Integer> after(Node node) {
		Map<Edge, Integer> after = new HashMap<>(tokens);
		return left.get(node) > 0 && BufferUtilities.fire(graph, after, node, new HashMap<>()) ? after : null;
	}

	// Fires node once when after lets it.
	protected boolean fire(Node node) {
		Map<Edge, Integer> after = after(node);
		if (after != null) {
			tokens = after;
			left.merge(node, -1, Integer::sum);
			firings.add(node);
		}
		return after != null;
	}

	// The firings so far, consecutive firings of one node joined into one loop.
	protected Schedule firingSchedule() {
		Schedule schedule = new Schedule();
		for (int i = 0, j; i < firings.size(); i = j) {
			for (j = i; j < firings.size() && firings.get(j) == firings.get(i); j++);
			schedule.add(new Firing(firings.get(i), j - i));
		}
		return schedule;
	}
}
