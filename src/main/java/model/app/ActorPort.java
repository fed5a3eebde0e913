package model.app;

public class ActorPort {
	private int portRate; // tokens moved through the port at each firing

	public ActorPort(int portRate) {
		this.portRate = portRate;
	}

	public int getPortRate() {
		return portRate;
	}
}
