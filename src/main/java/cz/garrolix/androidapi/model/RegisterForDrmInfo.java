/*
 * A plain holder of five string values named for DRM registration (system, secret, client key, its
 * hash and a registration URL), each with a getter and a setter that store values as given,
 * without checks.
 */
package cz.garrolix.androidapi.model;

public class RegisterForDrmInfo {

	private String drmSystem;
	private String drmSecret;
	private String clientKey;
	private String clientKeyHash;
	private String registerUrl;

	public String getDrmSystem() {
		return drmSystem;
	}

	public void setDrmSystem(String drmSystem) {
		this.drmSystem = drmSystem;
	}

	public String getDrmSecret() {
		return drmSecret;
	}

	public void setDrmSecret(String drmSecret) {
		this.drmSecret = drmSecret;
	}

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public String getClientKeyHash() {
		return clientKeyHash;
	}

	public void setClientKeyHash(String clientKeyHash) {
		this.clientKeyHash = clientKeyHash;
	}

	public String getRegisterUrl() {
		return registerUrl;
	}

	public void setRegisterUrl(String registerUrl) {
		this.registerUrl = registerUrl;
	}

	@Override
	public String toString() {
		// Wraps each value in single quotes, so an unset field appears as 'null' rather than being
		// left out.
		return "RegisterForDrmInfo{" +
				"drmSystem='" + drmSystem + '\'' +
				", drmSecret='" + drmSecret + '\'' +
				", clientKey='" + clientKey + '\'' +
				", clientKeyHash='" + clientKeyHash + '\'' +
				", registerUrl='" + registerUrl + '\'' +
				'}';
	}
}
