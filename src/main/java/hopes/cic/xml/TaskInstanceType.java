/*
 * A scheduled <task> naming an actor and its repetition count, such as repetition="2" for
 * MotionEst in the panel test.
 */
package hopes.cic.xml;

import java.math.BigInteger;

import jakarta.xml.bind.annotation.XmlAttribute;

public class TaskInstanceType {
	@XmlAttribute
	private String name;
	@XmlAttribute
	private BigInteger repetition;

	public void setName(String name) {
		this.name = name;
	}

	public void setRepetition(BigInteger repetition) {
		this.repetition = repetition;
	}
}
