/*
 * A processor reference, written as pool and localId attributes, as in localId="0" in the panel
 * test.
 */
package hopes.cic.xml;

import java.math.BigInteger;

import jakarta.xml.bind.annotation.XmlAttribute;

public class MappingProcessorIdType {
	@XmlAttribute
	private String pool;
	@XmlAttribute
	private BigInteger localId;

	public void setPool(String pool) {
		this.pool = pool;
	}

	public void setLocalId(BigInteger localId) {
		this.localId = localId;
	}
}
