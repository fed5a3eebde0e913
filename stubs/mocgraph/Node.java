// Stand-in for the external scheduling library: a graph node with its weight.
package mocgraph;

public class Node {
	private Object weight;

	public Node(Object weight) {
		this.weight = weight;
	}

	public Object getWeight() {
		return weight;
	}
}
