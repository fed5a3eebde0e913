// Stand-in for the external scheduling library: a flat schedule in turns.
package mapss.dif.csdf.sdf.sched;

import mapss.dif.DIFScheduleStrategy;
import mapss.dif.csdf.sdf.SDFGraph;
import mocgraph.Node;
import mocgraph.sched.Schedule;

public class FlatStrategy extends DIFScheduleStrategy {

	public FlatStrategy(SDFGraph graph) {
		super(graph);
	}

	// Each node fired at its turn as often as its tokens let it, until a round fires nothing.
	@Override
	public Schedule schedule() {
		for (boolean fired = true; fired;) {
			fired = false;
			for (Node node : graph.nodes()) {
				while (fire(node)) {
					fired = true;
				}
			}
		}
		return firingSchedule();
	}
}
