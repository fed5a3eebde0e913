// Plain stand-in for the external library's procedure strategy, which would outgrow all its callers:
// it returns the flat schedule.
package mapss.dif.csdf.sdf.sched;

import mapss.dif.csdf.sdf.SDFGraph;

public class ProcedureStrategy extends FlatStrategy {

	public ProcedureStrategy(SDFGraph graph) {
		super(graph);
	}
}
