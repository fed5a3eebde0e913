/*
 * A <scheduleGroup> with a group name, its schedule type and the processor it runs on (pool name
 * and local id) as attributes, and its schedule elements as ordered children.
 */
package hopes.cic.xml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;

public class ScheduleGroupType {
	@XmlAttribute
	private String name;
	@XmlAttribute
	private ScheduleType scheduleType;
	@XmlAttribute
	private String poolName;
	@XmlAttribute
	private BigInteger localId;
	private List<ScheduleElementType> scheduleElement = new ArrayList<>();

	public void setName(String name) {
		this.name = name;
	}

	public void setScheduleType(ScheduleType scheduleType) {
		this.scheduleType = scheduleType;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public void setLocalId(BigInteger localId) {
		this.localId = localId;
	}

	/**
	 * Entries are written in list order, as the panel test's ReadFrame task followed by a loop
	 * shows.
	 */
	public List<ScheduleElementType> getScheduleElement() {
		return scheduleElement;
	}
}
