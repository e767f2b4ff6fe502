package com.ralnora.farmcourses.entity.request;

/**
 * The base of the requests that carry a password or other private user data.
 */
public class CiphertextEntity {
}
