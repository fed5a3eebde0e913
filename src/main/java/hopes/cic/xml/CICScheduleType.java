/*
 * Root <schedule> element with a type attribute, such as "SINGLE" in the panel test, and one
 * taskGroups child; it has setters but no getters.
 */
package hopes.cic.xml;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "schedule")
public class CICScheduleType {
	@XmlAttribute
	private String type;
	private TaskGroupsType taskGroups;

	public void setType(String type) {
		this.type = type;
	}

	public void setTaskGroups(TaskGroupsType taskGroups) {
		this.taskGroups = taskGroups;
	}
}
