/*
 * Schedule kinds; JAXB writes the constant's name, as in scheduleType="STATIC".
 */
package hopes.cic.xml;

public enum ScheduleType {
	STATIC
}
