/*
 * Reads the top-level pool elements of an architecture file into a list and hands them out as a
 * name array or by index. Each read appends, so pools from earlier reads stay.
 */
package model.architecture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

// The processor pools that an architecture file lists, in order: <architecture><pool name="…"/></architecture>.
public class GenericArch {
	private List<Pool> pools = new ArrayList<Pool>();

	public static class Pool {
		private String name;

		public Pool(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	// No file, such as "", leaves no pools.
	public void readFromArchitectureAndProfileXML(String fileName) {
		// isFile is false for a missing path or a directory.
		if (new File(fileName).isFile()) {
			try {
				new SAXBuilder().build(new File(fileName)).getRootElement().getChildren("pool")
						.forEach(pool -> pools.add(new Pool(pool.getAttributeValue("name"))));
			} catch (JDOMException | IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String[] getPoolNames() {
		// Names come in file order; a pool without a name attribute gives null.
		return pools.stream().map(Pool::getName).toArray(String[]::new);
	}

	public Pool getPool(int index) {
		// Throws IndexOutOfBoundsException outside 0 to size - 1.
		return pools.get(index);
	}
}
