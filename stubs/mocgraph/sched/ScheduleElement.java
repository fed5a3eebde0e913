// Stand-in for the external scheduling library: a firing or a loop, run getIterationCount() times.
package mocgraph.sched;

import java.util.Map;

public abstract class ScheduleElement {
	private int iterationCount;

	protected ScheduleElement(int iterationCount) {
		this.iterationCount = iterationCount;
	}

	public int getIterationCount() {
		return iterationCount;
	}

	// "a" once, "(3 a)" for three iterations.
	public String toParenthesisString(Map nameMap) {
		String body = body(nameMap);
		return iterationCount == 1 ? body : "(" + iterationCount + " " + body + ")";
	}

	protected abstract String body(Map nameMap);
}
