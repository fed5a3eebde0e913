/*
 * A <loop> with name and repetition attributes and its own scheduleElement children, so loops can
 * nest inside loops.
 */
package hopes.cic.xml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;

public class LoopType {
	@XmlAttribute
	private String name;
	@XmlAttribute
	private BigInteger repetition;
	private List<ScheduleElementType> scheduleElement = new ArrayList<>();

	public void setName(String name) {
		this.name = name;
	}

	public void setRepetition(BigInteger repetition) {
		this.repetition = repetition;
	}

	/**
	 * Live list: callers add to it directly, and each entry is written as a <scheduleElement>
	 * child in list order.
	 */
	public List<ScheduleElementType> getScheduleElement() {
		return scheduleElement;
	}
}
