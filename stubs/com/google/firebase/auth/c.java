// Stand-in for the sign-in service's result of a sign-in.
package com.google.firebase.auth;

public class c {
}
