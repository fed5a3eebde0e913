/*
 * Root <mapping> element for JAXB; each entry of the live task list is written as one <task>
 * child.
 */
package hopes.cic.xml;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "mapping")
public class CICMappingType {
	private List<MappingTaskType> task = new ArrayList<>();

	public List<MappingTaskType> getTask() {
		return task;
	}
}
