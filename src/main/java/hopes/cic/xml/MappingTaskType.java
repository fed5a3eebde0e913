/*
 * A mapping <task> with a name attribute and device children; name has no setter, so JAXB fills it
 * when a file is read.
 */
package hopes.cic.xml;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;

public class MappingTaskType {
	@XmlAttribute
	private String name;
	private List<MappingDeviceType> device = new ArrayList<>();

	public String getName() {
		return name;
	}

	public List<MappingDeviceType> getDevice() {
		return device;
	}
}
