package hopes.cic.xml;

public class CICScheduleTypeLoader extends CICResourceLoader<CICScheduleType> {

	public CICScheduleTypeLoader() {
		super(CICScheduleType.class);
	}

	// A new, empty schedule, stored under fileName by storeResource.
	public CICScheduleType createResource(String fileName) {
		return new CICScheduleType();
	}
}
