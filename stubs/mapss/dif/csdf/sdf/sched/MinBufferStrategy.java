// Stand-in for the external scheduling library: firings chosen one at a time for small buffers.
package mapss.dif.csdf.sdf.sched;

import java.util.Comparator;

import mapss.dif.DIFScheduleStrategy;
import mapss.dif.csdf.sdf.SDFGraph;
import mocgraph.Node;
import mocgraph.sched.Schedule;

public class MinBufferStrategy extends DIFScheduleStrategy {

	public MinBufferStrategy(SDFGraph graph) {
		super(graph);
	}

	// Fires, one at a time, the node whose firing leaves the fewest tokens in the buffers.
	@Override
	public Schedule schedule() {
		Comparator<Node> fewest = Comparator.comparingInt(
				node -> after(node).values().stream().mapToInt(Integer::intValue).sum());
		while (graph.nodes().stream().filter(node -> after(node) != null).min(fewest).map(this::fire).orElse(false));
		return firingSchedule();
	}
}
