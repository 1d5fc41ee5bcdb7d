#!/usr/bin/env bash
# Makes the web server stand-in's TLS key store (also the JVM's trust store) unless it is there:
# a self-signed certificate for the https hosts the addon reaches.
[ -f "$1" ] || keytool -genkeypair -keystore "$1" -storepass changeit -keypass changeit -alias stub \
  -keyalg RSA -keysize 2048 -validity 3650 -dname CN=dl.labymod.net -ext SAN=dns:dl.labymod.net,dns:tools.example,dns:files.example >/dev/null
