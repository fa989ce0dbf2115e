/*
 * User subtype that adds no fields or behavior of its own.
 */
package org.velderia.icp.pojo;

public class SchoolUser extends User {

}
