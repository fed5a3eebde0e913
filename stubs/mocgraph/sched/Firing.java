// Stand-in for the external scheduling library: consecutive firings of one node.
package mocgraph.sched;

import java.util.Map;

import mocgraph.Node;

public class Firing extends ScheduleElement {
	private Node node;

	public Firing(Node node, int iterationCount) {
		super(iterationCount);
		this.node = node;
	}

	public Object getFiringElement() {
		return node;
	}

	@Override
	protected String body(Map nameMap) {
		return String.valueOf(nameMap.get(node));
	}
}
