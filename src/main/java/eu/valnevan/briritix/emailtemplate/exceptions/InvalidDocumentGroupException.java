/*
 * Unchecked error for an unknown document group id; Spring answers a request that ends in it with
 * 400 Bad Request.
 */
package eu.valnevan.briritix.emailtemplate.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class InvalidDocumentGroupException extends RuntimeException {

    public InvalidDocumentGroupException(String documentGroupId) {
        super("Invalid documentGroup " + documentGroupId);
    }
}
