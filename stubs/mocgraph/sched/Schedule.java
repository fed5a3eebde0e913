// Stand-in for the external scheduling library: a loop of ordered schedule elements.
package mocgraph.sched;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Schedule extends ScheduleElement {
	private List<ScheduleElement> elements = new ArrayList<>();

	public Schedule(int iterationCount) {
		super(iterationCount);
	}

	public Schedule() {
		this(1);
	}

	public void add(ScheduleElement element) {
		elements.add(element);
	}

	public int size() {
		return elements.size();
	}

	public ScheduleElement get(int index) {
		return elements.get(index);
	}

	public Iterator<ScheduleElement> iterator() {
		return elements.iterator();
	}

	@Override
	protected String body(Map nameMap) {
		return elements.stream().map(e -> e.toParenthesisString(nameMap)).collect(Collectors.joining(" "));
	}
}
