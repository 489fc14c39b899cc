/*
 * Registers three Spring beans, each an empty properties holder that Spring Boot fills from
 * configuration once the bean is created.
 */
package eu.valnevan.briritix.emailtemplate.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EmailTemplateConfiguration {
    /**
     * Has no prefix, so its fields bind from the root of the configuration.
     */
    @Bean
    @ConfigurationProperties
    public DocumentGroupProperties documentGroupProperties(){
        return new DocumentGroupProperties();
    }

    @Bean
    @ConfigurationProperties(prefix = "template")
    public TemplateProperties templateProperties(){
        return new TemplateProperties();
    }

    /**
     * Binds keys under sender, for example sender.definitions.
     */
    @Bean
    @ConfigurationProperties(prefix = "sender")
    public SenderProperties senderProperties(){
        return new SenderProperties();
    }
}
