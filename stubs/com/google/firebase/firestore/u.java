// Part of the in-memory Firestore replacement: what registering a listener returns.
package com.google.firebase.firestore;

public class u {
}
