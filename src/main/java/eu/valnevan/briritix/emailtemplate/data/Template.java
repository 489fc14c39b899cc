package eu.valnevan.briritix.emailtemplate.data;

import lombok.Builder;
import lombok.Getter;

/**
 * The text of one template and its sender.
 */
@Getter
@Builder
public class Template {
    private final String body;
    private final String sender;
}
