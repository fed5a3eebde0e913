/*
 * Each subclass fixes the bound class through the protected constructor. loadResource unmarshals a
 * named file and casts the root to that class, and storeResource marshals an object back to a
 * file.
 */
package hopes.cic.xml;

import java.io.File;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

// Reads and writes one kind of file through JAXB.
public class CICResourceLoader<T> {
	private Class<T> type;

	protected CICResourceLoader(Class<T> type) {
		this.type = type;
	}

	public T loadResource(String fileName) throws JAXBException {
		// A new JAXBContext is built on every call; a root of another class makes cast throw
		// ClassCastException.
		return type.cast(JAXBContext.newInstance(type).createUnmarshaller().unmarshal(new File(fileName)));
	}

	public void storeResource(T resource, File file) throws JAXBException {
		Marshaller marshaller = JAXBContext.newInstance(type).createMarshaller();
		// Writes indented, line-broken XML instead of a single line.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.marshal(resource, file);
	}
}
