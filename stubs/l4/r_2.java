// Stand-in for OkHttp's protocols.
package l4;

public enum r_2 {
    H2_PRIOR_KNOWLEDGE, HTTP_1_1, HTTP_1_0, SPDY_3
}
