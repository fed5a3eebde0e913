// The mapping and schedule files: fields are elements, or attributes where marked.
@XmlAccessorType(XmlAccessType.FIELD)
package hopes.cic.xml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
