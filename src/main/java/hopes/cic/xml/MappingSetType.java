/*
 * A <mappingSet> element; each entry of its live list is written as a <processor> child.
 */
package hopes.cic.xml;

import java.util.ArrayList;
import java.util.List;

public class MappingSetType {
	private List<MappingProcessorIdType> processor = new ArrayList<>();

	public List<MappingProcessorIdType> getProcessor() {
		return processor;
	}
}
