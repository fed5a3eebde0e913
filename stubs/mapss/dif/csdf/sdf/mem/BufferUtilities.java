// Stand-in for the external scheduling library: buffer sizes found by running a schedule.
package mapss.dif.csdf.sdf.mem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mapss.dif.csdf.sdf.SDFEdgeWeight;
import mapss.dif.csdf.sdf.SDFGraph;
import mocgraph.Edge;
import mocgraph.Node;
import mocgraph.sched.Firing;
import mocgraph.sched.Schedule;
import mocgraph.sched.ScheduleElement;

public class BufferUtilities {

	// Each edge, in the graph's order, to the most tokens it holds while the schedule runs from the
	// edge's delay; null when a firing takes tokens that are not there.
	public static Map<Edge, Integer> bufferSizeMap(SDFGraph graph, Schedule schedule) {
		Map<Edge, Integer> tokens = new HashMap<>();
		Map<Edge, Integer> max = new LinkedHashMap<>();
		graph.edges().forEach(edge -> {
			tokens.put(edge, ((SDFEdgeWeight) edge.getWeight()).getDelay());
			max.put(edge, tokens.get(edge));
		});
		return run(graph, schedule, tokens, max) ? max : null;
	}

	public static int bufferCost(SDFGraph graph, Schedule schedule) {
		return bufferSizeMap(graph, schedule).values().stream().mapToInt(Integer::intValue).sum();
	}

	private static boolean run(SDFGraph graph, ScheduleElement element, Map<Edge, Integer> tokens,
			Map<Edge, Integer> max) {
		boolean valid = true;
		for (int i = 0; i < element.getIterationCount(); i++) {
			if (element instanceof Firing) {
				valid &= fire(graph, tokens, (Node) ((Firing) element).getFiringElement(), max);
			} else {
				for (Iterator<ScheduleElement> inner = ((Schedule) element).iterator(); inner.hasNext();) {
					valid &= run(graph, inner.next(), tokens, max);
				}
			}
		}
		return valid;
	}

	// Fires node once on tokens and raises max; false when one of its inputs goes below zero.
	public static boolean fire(SDFGraph graph, Map<Edge, Integer> tokens, Node node, Map<Edge, Integer> max) {
		boolean valid = true;
		for (Edge edge : graph.edges()) {
			SDFEdgeWeight weight = (SDFEdgeWeight) edge.getWeight();
			if (edge.sink() == node) {
				valid &= tokens.merge(edge, -weight.getConsumption(), Integer::sum) >= 0;
			}
			if (edge.source() == node) {
				max.merge(edge, tokens.merge(edge, weight.getProduction(), Integer::sum), Math::max);
			}
		}
		return valid;
	}
}
