/*
 * Holds a server address and account credentials in package-visible fields, with the port kept as
 * a string rather than an int.
 */
package com.talletia.androidsdk.mes;

public class MesConfig {

	Server server;
	Account account;

	public void setServer(Server server) {
		this.server = server;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public static class Account {
		String userName, password;

		public Account(String userName, String password) {
			this.userName = userName;
			this.password = password;
		}

	}

	public static class Server {
		String host, port;

		public Server(String host, String port) {
			this.host = host;
			this.port = port;
		}
	}
}
