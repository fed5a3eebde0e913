// Stand-in for the external scheduling library: names and code size of a schedule.
package mapss.dif;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mapss.dif.csdf.sdf.SDFGraph;
import mocgraph.Node;
import mocgraph.sched.Schedule;
import mocgraph.sched.ScheduleElement;

public class DIFScheduleUtilities {

	public static Map<Node, String> generateNameMap(SDFGraph graph) {
		Map<Node, String> nameMap = new HashMap<>();
		graph.nodes().forEach(node -> nameMap.put(node, graph.getName(node)));
		return nameMap;
	}

	// How many firing appearances the schedule holds.
	public static int codeSize(Schedule schedule) {
		int size = 0;
		for (Iterator<ScheduleElement> elements = schedule.iterator(); elements.hasNext();) {
			ScheduleElement element = elements.next();
			size += element instanceof Schedule ? codeSize((Schedule) element) : 1;
		}
		return size;
	}
}
