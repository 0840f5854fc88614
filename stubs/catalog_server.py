#!/usr/bin/env python3
"""Stand-in for the catalog and download server at https://files.example/ (DownloadActivity's
catalog pages, DownloadFileJob's api/download.php?id=), which cannot be reached here.

HTTPS on 127.0.0.1:443 (stubs/hosts maps files.example there). At start it makes a self-signed
certificate for files.example and the PKCS12 trust store the JVM is given (target/stub-server/
truststore.p12, password changeit). It serves the audio files of FOLDER, computed at each request:
  GET /api/audio_files.php?page=N   the AudioResponse JSON of page N, PER_PAGE files a page
  GET /api/download.php?id=NAME     the file's bytes with its audio Content-Type and Content-Length;
                                    a WAV file's bytes gzipped for a client that accepts gzip
  GET /uploads/audio/NAME           the same (the file_url of a catalog entry)
Anything else, or a file not in FOLDER, is a 404.

Usage: python3 stubs/catalog_server.py FOLDER PER_PAGE [COMMAND...]
With a COMMAND it serves while the command runs and exits with the command's status; without one
it serves until stopped.
"""
import gzip, json, math, mimetypes, os, ssl, subprocess, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

folder, per_page, command = sys.argv[1], int(sys.argv[2]), sys.argv[3:]
out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "target", "stub-server")
key, cert, store = (os.path.join(out, n) for n in ("key.pem", "cert.pem", "truststore.p12"))
os.makedirs(out, exist_ok=True)
if os.path.exists(store):
    os.remove(store)
subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30",
                "-subj", "/CN=files.example", "-addext", "subjectAltName=DNS:files.example",
                "-keyout", key, "-out", cert], check=True, capture_output=True)
subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "files.example", "-file", cert,
                "-keystore", store, "-storetype", "PKCS12", "-storepass", "changeit"],
               check=True, capture_output=True)


def audio_files():
    return sorted(n for n in os.listdir(folder)
                  if (mimetypes.guess_type(n)[0] or "").startswith("audio/"))


def entry(name):
    url = "https://files.example/"
    created = time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(os.path.getmtime(os.path.join(folder, name))))
    return {"id": name, "title": os.path.splitext(name)[0], "description": "",
            "file_url": url + "uploads/audio/" + quote(name),
            "download_url": url + "api/download.php?id=" + quote(name),
            "downloads": "0", "created_at": created, "user_name": ""}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, content_type, encoding=None):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        if encoding:
            self.send_header("Content-Encoding", encoding)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        names = audio_files()
        if url.path == "/api/audio_files.php":
            page = int(query.get("page", ["1"])[0])
            files = [entry(n) for n in names[(page - 1) * per_page:page * per_page]]
            pagination = {"total": str(len(names)), "per_page": per_page, "current_page": page,
                          "total_pages": max(1, math.ceil(len(names) / per_page))}
            body = {"success": True, "data": {"audio_files": files, "pagination": pagination}}
            return self.send(200, json.dumps(body).encode(), "application/json")
        if url.path == "/api/download.php":
            name = query.get("id", [""])[0]
        else:
            name = unquote(url.path.removeprefix("/uploads/audio/"))
        if name in names:
            with open(os.path.join(folder, name), "rb") as f:
                body = f.read()
            # Uncompressed audio is sent compressed where the client allows it, as servers often do
            if name.endswith(".wav") and "gzip" in self.headers.get("Accept-Encoding", ""):
                return self.send(200, gzip.compress(body), mimetypes.guess_type(name)[0], "gzip")
            return self.send(200, body, mimetypes.guess_type(name)[0])
        self.send(404, b"File not found", "text/plain")

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(cert, key)
server.socket = context.wrap_socket(server.socket, server_side=True)
if not command:
    server.serve_forever()
threading.Thread(target=server.serve_forever, daemon=True).start()
sys.exit(subprocess.call(command))
