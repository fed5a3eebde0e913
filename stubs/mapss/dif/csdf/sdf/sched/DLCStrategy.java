// Plain stand-in for the external library's DLC strategy, which would outgrow all its callers:
// it returns the flat schedule.
package mapss.dif.csdf.sdf.sched;

import mapss.dif.csdf.sdf.SDFGraph;

public class DLCStrategy extends FlatStrategy {

	public DLCStrategy(SDFGraph graph) {
		super(graph);
	}
}
