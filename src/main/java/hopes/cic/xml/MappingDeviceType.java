/*
 * A <device> element; each entry added to the returned live list is written as a <mappingSet>
 * child.
 */
package hopes.cic.xml;

import java.util.ArrayList;
import java.util.List;

public class MappingDeviceType {
	private List<MappingSetType> mappingSet = new ArrayList<>();

	public List<MappingSetType> getMappingSet() {
		return mappingSet;
	}
}
