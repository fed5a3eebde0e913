// Stand-in for the external scheduling library: the weight of an SDF node.
package mapss.dif.csdf.sdf;

public class SDFNodeWeight {
	private String name;
	private int instanceId;

	public SDFNodeWeight(String name, int instanceId) {
		this.name = name;
		this.instanceId = instanceId;
	}
}
