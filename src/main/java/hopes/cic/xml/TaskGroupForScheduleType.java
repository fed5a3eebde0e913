/*
 * A <taskGroup> of a schedule file. Its name, mode name and timing values (initiation interval,
 * latency and mode transition delay as integers, throughput as text) are attributes, each set by
 * its own setter, and an attribute left null is not written. The group's schedule groups come from
 * the live list.
 */
package hopes.cic.xml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;

public class TaskGroupForScheduleType {
	@XmlAttribute
	private String name;
	@XmlAttribute
	private BigInteger initiationInterval;
	@XmlAttribute
	private BigInteger latency;
	@XmlAttribute
	private String modeName;
	@XmlAttribute
	private BigInteger modeTransitionDelay;
	@XmlAttribute
	private String throughput;
	private List<ScheduleGroupType> scheduleGroup = new ArrayList<>();

	public void setName(String name) {
		this.name = name;
	}

	public void setInitiationInterval(BigInteger initiationInterval) {
		this.initiationInterval = initiationInterval;
	}

	public void setLatency(BigInteger latency) {
		this.latency = latency;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	public void setModeTransitionDelay(BigInteger modeTransitionDelay) {
		this.modeTransitionDelay = modeTransitionDelay;
	}

	public void setThroughput(String throughput) {
		this.throughput = throughput;
	}

	/**
	 * Each entry added here is written as one <scheduleGroup> child, in list order.
	 */
	public List<ScheduleGroupType> getScheduleGroup() {
		return scheduleGroup;
	}
}
