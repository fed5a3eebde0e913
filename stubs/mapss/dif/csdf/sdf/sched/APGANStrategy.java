// Stand-in for the external scheduling library: the flat schedule with neighbouring loops nested.
package mapss.dif.csdf.sdf.sched;

import mapss.dif.csdf.sdf.SDFGraph;
import mapss.dif.csdf.sdf.mem.BufferUtilities;
import mocgraph.Node;
import mocgraph.sched.Firing;
import mocgraph.sched.Schedule;

public class APGANStrategy extends FlatStrategy {

	public APGANStrategy(SDFGraph graph) {
		super(graph);
	}

	// While the schedule stays valid, joins the neighbouring pair whose counts share the largest
	// factor into a loop of that count: (4 a)(2 b) gives (2 (2 a) b).
	@Override
	public Schedule schedule() {
		Schedule schedule = super.schedule();
		for (Schedule best = schedule; best != null;) {
			schedule = best;
			best = null;
			long largest = 1;
			for (int i = 0; i + 1 < schedule.size(); i++) {
				long factor = gcd(schedule.get(i).getIterationCount(), schedule.get(i + 1).getIterationCount());
				if (factor > largest) {
					Schedule joined = join(schedule, i, (int) factor);
					if (BufferUtilities.bufferSizeMap(graph, joined) != null) {
						best = joined;
						largest = factor;
					}
				}
			}
		}
		return schedule;
	}

	private static Schedule join(Schedule schedule, int i, int factor) {
		Schedule joined = new Schedule();
		Schedule loop = new Schedule(factor);
		for (int k = 0; k < schedule.size(); k++) {
			if (k == i) {
				joined.add(loop);
			}
			if (k != i && k != i + 1) {
				joined.add(schedule.get(k));
			} else if (schedule.get(k) instanceof Firing) {
				Firing firing = (Firing) schedule.get(k);
				loop.add(new Firing((Node) firing.getFiringElement(), firing.getIterationCount() / factor));
			} else if (schedule.get(k).getIterationCount() == factor) {
				// a loop left with one iteration gives its elements
				((Schedule) schedule.get(k)).iterator().forEachRemaining(loop::add);
			} else {
				Schedule inner = new Schedule(schedule.get(k).getIterationCount() / factor);
				((Schedule) schedule.get(k)).iterator().forEachRemaining(inner::add);
				loop.add(inner);
			}
		}
		return joined;
	}
}
