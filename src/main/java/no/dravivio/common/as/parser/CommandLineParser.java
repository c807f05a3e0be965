package no.dravivio.common.as.parser;

import java.io.StringReader;
import java.util.Properties;

import no.dravivio.common.StringUtil;
import no.dravivio.common.javacc.CommandLineGrammar;
import no.dravivio.common.javacc.ParseException;
import no.dravivio.common.javacc.TokenMgrError;

/**
 * Reads a command line into Properties: "key=value", "-key value", and the flags "key" and "-key"
 * with the value "". Double quotes around a value are removed, all inside kept.
 */
public final class CommandLineParser {
    private CommandLineParser() {
    }

    public static Properties parse(final String commandLine) throws ParseException {
        try {
            return new CommandLineGrammar(new StringReader(commandLine)).commandLine();
        } catch (final TokenMgrError e) {
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * The arguments joined by spaces, then parsed as one command line.
     */
    public static Properties parse(final String[] args) throws ParseException {
        return parse(StringUtil.join(args, " "));
    }
}
