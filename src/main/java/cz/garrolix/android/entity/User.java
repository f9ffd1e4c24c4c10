/*
 * Plain holder for a user's name, password, device label and id, and demo flag.
 */
package cz.garrolix.android.entity;

public class User {
    public String userName;
    public String password;
    public String deviceLabel;
    public String deviceId;
    public boolean isDemo;
}
