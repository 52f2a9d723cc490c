/*
 * Checks that every file in a provider jar is signed by one given certificate. The URL is
 * converted to a jar: URL and opened once, with caching off, inside a privileged block, and the
 * open jar is kept for later calls. verifySigner reads each non-directory entry to its end so that
 * JarFile checks digests and records signers. It then requires each entry outside META-INF to have
 * a certificate chain whose first certificate equals the expected one.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class SignedProviderVerifier
{
	/**
	 * openJar replaces this with the jar: form of the URL, which the privileged action then opens.
	 */
	URL jarUrl = null;
	private JarFile jarFile = null;

	public SignedProviderVerifier (URL url)
    {
		
		
		jarUrl = url;
	}
	
	/**
	 * @param url URL of the provider jar
	 * @return A JarFile reference on the jarURL
	 * @throws MalformedURLException on failure.
	 * @throws PrivilegedActionException on failure.
	 */
	private JarFile openJar(URL url) throws PrivilegedActionException, MalformedURLException
	{
		
		URL jUrl = null;
		if(url.getProtocol().equalsIgnoreCase("jar"))
		{
			jUrl = url;
		}
		else
		{
			// A non-jar URL such as file:/lib/p.jar is wrapped as jar:file:/lib/p.jar!/ so that
			// opening it yields a JarURLConnection.
			jUrl = new URL("jar:" + url.toString() + "!/");
		}
		
		jarUrl = jUrl;
		return  AccessController.doPrivileged(
				new PrivilegedExceptionAction<JarFile>(){
					@SuppressWarnings("synthetic-access")
                    public JarFile run() throws Exception{ 
		
						JarURLConnection conn = (JarURLConnection)
											(jarUrl.openConnection());
					
						// With caching off, the connection hands back a JarFile of its own rather
						// than one shared through the URL cache.
						conn.setUseCaches(false);
						return conn.getJarFile(); 
					}
					@SuppressWarnings("synthetic-access")
                    private JarFile getJarFile() throws Exception{
		
						JarURLConnection conn = (JarURLConnection)
											(jarUrl.openConnection());
					
						conn.setUseCaches(false);
						return conn.getJarFile(); 
					}
					}
			
		);
		

	}
	
	/**
	 * Returns normally only when all entries pass. It throws SecurityException for a null
	 * certificate, a jar that cannot be opened, a missing manifest, a failed digest, an unsigned
	 * entry outside META-INF, or an entry none of whose chains starts with the given certificate.
	 */
	@SuppressWarnings("deprecation")
    public final void verifySigner(final X509Certificate providerCert) throws IOException {

		// Invalid null provider cert to verifySigner.
		if (providerCert == null)
		{
			throw new SecurityException("Provider certificate is invalid");    	
		}
		

		
		try{
			// The jar is opened on the first call and reused afterwards, and any failure to open
			// it is rethrown as a SecurityException with the cause kept.
			if(jarFile == null)
			{
				jarFile = openJar(jarUrl);
			}
		}catch(Exception e){
			SecurityException se = new SecurityException();
			se.initCause(e);
			throw se;
	
		}
		

		java.util.Vector<JarEntry> unverifiedEntries = new java.util.Vector<JarEntry>();
		JarEntry je;
		Manifest mf = jarFile.getManifest();
		InputStream is;

		// A jar without a manifest carries no signature data, so it is rejected before any entry
		// is read.
		if (mf == null)
		{
			throw new SecurityException("The provider is not signed");
		}

        
		byte[] buffer = new byte[8192];

		Enumeration<JarEntry> e = jarFile.entries();
		while (e.hasMoreElements()) {
			je = e.nextElement();

			if (je.isDirectory()){
				continue;
			}

			// Entries are collected and read in full first, because JarEntry.getCertificates
			// reports signers only after the entry's data has been read to the end.
			unverifiedEntries.addElement(je);
			is = jarFile.getInputStream(je);

			/* Read and input stream through, so that certificates can be checked for signer chain. */
			while (is.read(buffer, 0, buffer.length) != -1) {
				// we just read. this will throw a SecurityException
				// if  a signature/digest check fails.
			}
			is.close();
		}

		// Now check the signers of each collected entry.
		Enumeration<JarEntry> entries = unverifiedEntries.elements();

		while (entries.hasMoreElements()) {

			je = entries.nextElement();
			java.security.cert.Certificate[] signers= je.getCertificates();

			// Unsigned entries are allowed only under META-INF.
			if (signers == null || signers.length == 0){
				// An unsigned entry is accepted only when its name starts with META-INF, which is
				// where the manifest and signature files live.
				if (!je.getName().startsWith("META-INF")){
					throw new SecurityException("The provider has unsigned class files.");}
				continue;
			}
			boolean verified = false;
			X509Certificate[] certChain;
			X509Certificate signer;
			int i = 0;
			// Walks the signer array one chain at a time, advancing i by each chain's length. For
			// [A, B, C], where B issued A and C starts a new chain, the chains are [A, B] and then
			// [C].
			while((certChain = getCertificateChain((java.security.cert.Certificate[])signers,i)) != null){
				i+= certChain.length;

				// check certChain[0] is the signer
				signer = certChain[0];
				// Only the first certificate of each chain, the actual signer, is compared, and
				// certificate equality compares the encoded form.
				if (signer.equals(providerCert)){
					verified = true;
					break;
				}  
			}

			// Signer  not found.
			if (!verified){
				throw new SecurityException("The provider is not signed by a trusted signer");
			}

		}

	}
	
	/**
	 * Returns the run starting at index in which each next certificate's subject equals the
	 * current one's issuer, or null once index is past the end.
	 */
	private static X509Certificate[] getCertificateChain(
			java.security.cert.Certificate[] certs, int index) {

		if (index > certs.length - 1) return null;

		// look for certs chain
		int i;
		for (i = index; i < certs.length - 1; i++) {
			if (!((X509Certificate)certs[i + 1]).getSubjectDN().equals(
					((X509Certificate)certs[i]).getIssuerDN())) break;
		}

		// The loop leaves i on the last certificate of the run, so the size counts index through i
		// inclusive. For index 0 and a break at i 1, the chain holds two certificates.
		int certChainSize = (i - index) + 1;
		X509Certificate[] ret = new X509Certificate[certChainSize];
		for (int j = 0; j < certChainSize; j++) {
			ret[j] = (X509Certificate)certs[index + j];
		} 
		return ret;
	}
	
	/**
	 * Closes the jar when the verifier is finalized by the garbage collector.
	 */
	protected final void finalize() throws Throwable{
		jarFile.close();
	}
}
