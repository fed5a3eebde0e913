// Stand-in for the external scheduling library: the rates and delay of an SDF edge.
package mapss.dif.csdf.sdf;

public class SDFEdgeWeight {
	private int production;
	private int consumption;
	private int delay;

	public SDFEdgeWeight(Object sourcePort, Object sinkPort, int production, int consumption, int delay) {
		this.production = production;
		this.consumption = consumption;
		this.delay = delay;
	}

	public int getProduction() {
		return production;
	}

	public int getConsumption() {
		return consumption;
	}

	public int getDelay() {
		return delay;
	}
}
