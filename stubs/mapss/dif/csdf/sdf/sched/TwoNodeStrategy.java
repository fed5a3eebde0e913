// Stand-in for the external scheduling library: a two-node graph scheduled for small buffers.
package mapss.dif.csdf.sdf.sched;

import mapss.dif.csdf.sdf.SDFGraph;

public class TwoNodeStrategy extends MinBufferStrategy {

	public TwoNodeStrategy(SDFGraph graph) {
		super(graph);
	}
}
