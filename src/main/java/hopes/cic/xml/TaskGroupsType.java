/*
 * The <taskGroups> wrapper; each entry of its live list is written as a <taskGroup> child.
 */
package hopes.cic.xml;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupsType {
	private List<TaskGroupForScheduleType> taskGroup = new ArrayList<>();

	public List<TaskGroupForScheduleType> getTaskGroup() {
		return taskGroup;
	}
}
