/*
 * Maps the labels "Physical" and "Integer" to enum constants and back.
 */
package ct.values;

public enum ValueRepresentation {
	PHYSICAL("Physical"), INTEGER("Integer");
	
	private String representation;
	
	private ValueRepresentation(String representation){
		this.representation = representation;
	}
	
	/**
	 * Matching ignores case, so "physical" gives PHYSICAL. Any other text, null included, gives
	 * null.
	 */
	public static ValueRepresentation getRepresentation(String representation){
		for(ValueRepresentation r : ValueRepresentation.values())
			if(r.representation.equalsIgnoreCase(representation))
				return r;
		return null;
	}

	/**
	 * Get the String representation
	 */
	public String getRepresentation(){
		return this.representation;
	}
}
