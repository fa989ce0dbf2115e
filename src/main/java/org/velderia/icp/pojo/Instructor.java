/*
 * Instructor user holding a list of classes; the list is created lazily on the first addClass
 * call, so getClasses returns null until a class is added or a list is set.
 */
package org.velderia.icp.pojo;

import java.util.ArrayList;
import java.util.List;

public class Instructor extends User {
	private List<IcpClass> classes;

	public boolean addClass(IcpClass cs){
		if(classes == null){
			classes = new ArrayList<IcpClass>();
		}
		return classes.add(cs);
	}
	
	public List<IcpClass> getClasses() {
		return classes;
	}

	public void setClasses(List<IcpClass> classes) {
		this.classes = classes;
	}

	
	
}
