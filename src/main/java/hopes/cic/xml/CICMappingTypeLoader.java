/*
 * Binds the shared JAXB loader to CICMappingType so that <mapping> files can be read and stored.
 */
package hopes.cic.xml;

public class CICMappingTypeLoader extends CICResourceLoader<CICMappingType> {

	public CICMappingTypeLoader() {
		super(CICMappingType.class);
	}
}
