/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package cn.zaldarix.app.activity.balance;

public interface BalanceMarker {
}
