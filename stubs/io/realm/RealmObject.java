// Stand-in for Realm (io.realm), whose library is Android-native only: model classes extend this.
package io.realm;

public abstract class RealmObject {
}
