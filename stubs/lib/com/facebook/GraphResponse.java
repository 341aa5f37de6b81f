// Stand-in for the Facebook Login library: the Graph response beside the JSON of the "me" request.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
